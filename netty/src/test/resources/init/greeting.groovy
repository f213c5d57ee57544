init_greeting = 'hello'
